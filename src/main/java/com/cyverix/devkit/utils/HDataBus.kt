/*
 * Keeps a process-wide set of LiveData channels, one per string key; `with` creates a channel the
 * first time a key is asked for and then returns that same instance, cast to the caller's type.
 * Sticky channels behave as plain MutableLiveData. Non-sticky channels wrap each observer in an
 * ObserverWrapper and remember it in observerMap, so that `removeObserver` can find the wrapper
 * again. For `observe`, `hook` uses reflection to mark the current value as already seen. For both
 * `observe` and `observeForever`, the wrapper drops the delivery made while either LiveData method
 * is on the call stack.
 */
package com.cyverix.devkit.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object HDataBus {
    private val busMap: MutableMap<String, BusMutableLiveData<Any>> by lazy {
        hashMapOf()
    }

    /**
     * Synchronized so that two threads asking for the same new key share one channel. `isStick`
     * only counts on the first call for a key; later calls get the existing channel whatever flag
     * they pass. The cast is unchecked, so the same key asked for with different `T` returns the
     * same object.
     */
    @Synchronized
    fun <T> with(key: String, isStick: Boolean = true): BusMutableLiveData<T> {
        if (!busMap.containsKey(key)) {
            busMap[key] = BusMutableLiveData(isStick)
        }

        return busMap[key] as BusMutableLiveData<T>
    }

    // For callers that name no type: the value is Any?.
    @JvmName("withAny") fun with(key: String, isStick: Boolean = true): BusMutableLiveData<Any?> = with<Any?>(key, isStick)

    class BusMutableLiveData<T>(private val isStick: Boolean) : MutableLiveData<T>() {
        // Keys are the callers' observers and values are their wrappers; it is filled only on
        // non-sticky channels.
        private val observerMap = hashMapOf<Observer<*>, Observer<*>>()

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            if (isStick) {
                super.observe(owner, observer)
            } else {
                // The wrapper drops the value delivered synchronously inside observe when the owner
                // is already started; removeObserver finds it through observerMap.
                val wrapper = observerMap.getOrPut(observer) { ObserverWrapper<T>(observer) } as Observer<in T>
                super.observe(owner, wrapper)
                try {
                    // If reflection throws, the exception is ignored, and only the wrapper's stack
                    // check filters the initial delivery.
                    hook(wrapper)
                } catch (e: Exception) {
                }
            }
        }

        override fun observeForever(observer: Observer<in T>) {
            if (isStick) {
                super.observeForever(observer)
            } else {
                // One wrapper per observer, so repeated calls register the same wrapper object.
                if (!observerMap.containsKey(observer)) {
                    observerMap[observer] = ObserverWrapper(observer)
                }

                super.observeForever(observerMap[observer] as Observer<in T>)
            }
        }

        override fun removeObserver(observer: Observer<in T>) {
            if (isStick) {
                super.removeObserver(observer)
            } else {
                // If the given observer is not a key, it is passed on as-is; this covers a wrapper
                // handed in directly.
                var target = observer
                if (observerMap.containsKey(observer)) {
                    target = observerMap.remove(observer) as Observer<in T>
                } else {
                    // LiveData removes an observe wrapper itself when its owner is destroyed.
                    observerMap.values.remove(observer)
                }
                super.removeObserver(target)
            }
        }

        // Aligns the wrapper's last version with the LiveData version so an already set value is not redelivered
        @Throws(Exception::class)
        private fun hook(observer: Observer<in T>) {
            // Reads LiveData's private mObservers map and calls its `get` to reach this wrapper's
            // entry. The entry value is LiveData's internal wrapper, whose mLastVersion is then
            // set to mVersion. LiveData dispatches only when the last version is below the current
            // one. Example: mVersion 3 gives mLastVersion 3, so the current value is skipped, and
            // the next setValue raises mVersion to 4 and is delivered.
            val fieldForMObserver = LiveData::class.java.getDeclaredField("mObservers")
            fieldForMObserver.isAccessible = true
            val objectForMap = fieldForMObserver.get(this)
            val mapClass = objectForMap.javaClass
            val methodForGetObserver = mapClass.getDeclaredMethod("get", Any::class.java)
            methodForGetObserver.isAccessible = true
            val entry = methodForGetObserver.invoke(objectForMap, observer)
            val wrapperObject = (if (entry is Map.Entry<*, *>) entry.value else null)
                ?: throw NullPointerException("Wrapper can not be null!")

            // The field is looked up on the superclass because it is declared there, not on the
            // entry value's own class.
            val fieldForLastVersion =
                wrapperObject::class.java.superclass.getDeclaredField("mLastVersion")
            fieldForLastVersion.isAccessible = true
            val fieldForVersion = LiveData::class.java.getDeclaredField("mVersion")
            fieldForVersion.isAccessible = true
            fieldForLastVersion[wrapperObject] = fieldForVersion[this]
        }
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {
        private// 把调用堆栈遍历一遍，看看有没有observeForever方法
        // 找到了observeForever方法，说明是observeForever持有的wrapper对象，那么返回true
        val isCallOnObserve: Boolean
            get() {
                // observeForever and observe deliver an existing value synchronously, so finding
                // either on the stack marks that initial delivery.
                val stackTrace = Thread.currentThread().stackTrace
                if (stackTrace != null && stackTrace.isNotEmpty()) {
                    for (element in stackTrace) {
                        // Only the current thread's stack is checked. A later dispatch from
                        // setValue or postValue has neither method on it, so it reaches the
                        // observer.
                        if ("androidx.lifecycle.LiveData" == element.className && ("observeForever" == element.methodName || "observe" == element.methodName)) {
                            return true
                        }
                    }
                }

                return false
            }

        override fun onChanged(t: T) {
            // 非粘性事件返回，不进行回调
            if (observer != null) {
                if (isCallOnObserve) {
                    return
                }

                observer.onChanged(t)
            }
        }
    }
}
