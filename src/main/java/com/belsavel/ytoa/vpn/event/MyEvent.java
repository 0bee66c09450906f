package com.belsavel.ytoa.vpn.event;

/**
 * An event handed to MyListener: its data (null allowed) and its event type.
 */
public class MyEvent {
    private final Object data;
    /**
     * Not final, unlike data: the type is set after construction and is null until setSource runs.
     */
    private String source;

    public MyEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
