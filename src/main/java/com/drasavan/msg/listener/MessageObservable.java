package com.drasavan.msg.listener;

/**
 * Receives business messages: each of its methods marked {@code @MessagerHandlerAction(bizType)} is called with
 * the message data of that bizType, read as the class registered in MessageRegistry.
 */
public interface MessageObservable {
}
