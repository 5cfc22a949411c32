package cn.dalneza.mpaas.plugin

import com.mpaas.mriver.integration.embed.RVEmbedProxy

/** The mini-app container's embed proxy: the app adds nothing to the engine's webview. */
class HMriverEmbedProxy : RVEmbedProxy
