package com.gx.core.utils.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Thin wrapper over the system clipboard: read the current text and watch for changes.
 */
public class ClipboardManagerCompat {

    public interface OnPrimaryClipChangedListener extends ClipboardManager.OnPrimaryClipChangedListener {
    }

    private final Context context;
    private final ClipboardManager manager;

    private ClipboardManagerCompat(Context context) {
        this.context = context;
        this.manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardManagerCompat create(Context context) {
        return new ClipboardManagerCompat(context);
    }

    /**
     * Text of the first item of the primary clip, or null when the clipboard is empty.
     */
    public CharSequence getText() {
        ClipData clip = manager.getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(context);
    }

    public void addPrimaryClipChangedListener(OnPrimaryClipChangedListener listener) {
        manager.addPrimaryClipChangedListener(listener);
    }

    public void removePrimaryClipChangedListener(OnPrimaryClipChangedListener listener) {
        manager.removePrimaryClipChangedListener(listener);
    }
}
