// Stand-in for the mini-app engine's embed proxy type (not served).
package com.mpaas.mriver.integration.embed;

public interface RVEmbedProxy {
}
