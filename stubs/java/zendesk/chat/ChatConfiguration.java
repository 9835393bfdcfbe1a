// Stand-in for Zendesk Chat (zendesk.chat): chat settings; the chat service is not rebuilt, so none are kept.
package zendesk.chat;

import zendesk.configurations.Configuration;

public class ChatConfiguration implements Configuration {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
