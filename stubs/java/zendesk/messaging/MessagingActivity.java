// Stand-in for Zendesk Messaging (zendesk.messaging): the support chat screen is not rebuilt, so show() is a no-op.
package zendesk.messaging;

import android.content.Context;

import zendesk.configurations.Configuration;

public class MessagingActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
        }
    }
}
