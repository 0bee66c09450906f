/*
 * Callback for MyEventManager events, called with each delivered MyEvent.
 */
package com.belsavel.ytoa.vpn.event;

import java.util.EventListener;

public interface MyListener extends EventListener {

    void onChange(MyEvent e);

}
