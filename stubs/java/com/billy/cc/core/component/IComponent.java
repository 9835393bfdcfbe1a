// Stand-in for the CC component bus (com.billy.cc.core.component): a component reached by name.
package com.billy.cc.core.component;

public interface IComponent {
    String getName();

    /**
     * Handles a call. Returns true when the component sends its result later through
     * {@link CC#sendCCResult}; false when it has already sent it (or sends none).
     */
    boolean onCall(CC cc);
}
