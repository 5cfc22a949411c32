/*
 * Checked exception that only carries another Throwable, set once in the constructor and read back
 * through getOriginalThrowable; its own message and cause stay unset.
 */
package com.drasavan.guide.core.net;

/**
 * @description: 可以保存 Throwable 的子类对象。
 * @note：初始化时新建，不对外提供中途修改途径
 */
public class ContainerException extends Exception {
    /**
     * 被包装的原始异常
     */
    private Throwable originalThrowable;

    public ContainerException(Throwable throwable) {
        originalThrowable = throwable;
    }

    public Throwable getOriginalThrowable() {
        return originalThrowable;
    }
}
