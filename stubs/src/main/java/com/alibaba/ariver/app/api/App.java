// Stand-in for the mini-app engine's app type (not served).
package com.alibaba.ariver.app.api;

public interface App {
}
