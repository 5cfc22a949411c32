// Stand-in for the mini-app engine's page type (not served).
package com.alibaba.ariver.app.api;

public interface Page {
}
