/*
 * ThreadFactory that keeps the name given at construction and hands thread creation for every
 * runnable to WebSocketManager.createMessageThread.
 */
package com.selbedex.crabapple.network;

import java.util.concurrent.ThreadFactory;

/**
 * 自定义线程工厂，用于创建命名线程
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    
    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }
    
    @Override
    public Thread newThread(Runnable r) {
        // The same stored name goes with every runnable this factory creates a thread for.
        return WebSocketManager.createMessageThread(r, threadName);
    }
}
