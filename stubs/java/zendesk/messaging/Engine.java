// Stand-in for the Zendesk SDK (zendesk.messaging): a conversation engine.
package zendesk.messaging;

public interface Engine {
}
