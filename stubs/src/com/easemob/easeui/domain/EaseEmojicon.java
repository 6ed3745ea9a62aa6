// Stand-in for Easemob's EaseUI kit (com.easemob.easeui), which Maven Central does not serve:
// one emoji of the emoji menu: a small one stands for its text, a big one is sent whole.
package com.easemob.easeui.domain;

public class EaseEmojicon {
    public enum Type { NORMAL, BIG_EXPRESSION }

    private final String emojiText;
    private final Type type;

    public EaseEmojicon(String emojiText, Type type) {
        this.emojiText = emojiText;
        this.type = type;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
