package com.zalsafen.mirror.device.bean.event;

/**
 * A mirror socket message on the EventBus: type 2 is a JSON text to write to the mirror, type 1 is a
 * text from the mirror that no handler took.
 */
public class SocketMsgEvent {
    private final int type;
    private final String content;

    public SocketMsgEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
