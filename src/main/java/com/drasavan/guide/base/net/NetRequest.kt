/*
 * Generic mutable holder that wraps a single request payload of type T.
 */
package com.drasavan.guide.base.net

class NetRequest<T>(var data: T)
