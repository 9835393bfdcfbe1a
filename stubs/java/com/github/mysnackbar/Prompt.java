// Stand-in for TSnackbar (com.github.mysnackbar): the kind of message, which sets the bar colour.
package com.github.mysnackbar;

public enum Prompt {
    SUCCESS(0xFF52BA97),
    WARNING(0xFFFFB300),
    FAILED(0xFFE5585A);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
