/*
 * Declares no fields or methods, so only its type distinguishes it.
 */
package com.drasavan.guide.composite.event;

public class RequestOrderCountEvent{
}
