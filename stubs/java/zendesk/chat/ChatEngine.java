// Stand-in for Zendesk Chat (zendesk.chat): the chat engine; the chat service is not rebuilt.
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {
    public static Engine engine() {
        return new ChatEngine();
    }
}
