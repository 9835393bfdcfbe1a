// Stand-in for the Zendesk SDK (zendesk.configurations): a screen configuration.
package zendesk.configurations;

public interface Configuration {
}
