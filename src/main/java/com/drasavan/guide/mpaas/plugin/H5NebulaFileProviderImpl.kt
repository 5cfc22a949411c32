/*
 * Supplies the H5 container with URIs for files by passing each request to a new HBCFileProvider
 * instance.
 */
package com.drasavan.guide.mpaas.plugin

import android.net.Uri
import com.alipay.mobile.nebula.provider.H5NebulaFileProvider
import com.drasavan.guide.base.HBCFileProvider
import java.io.File

class H5NebulaFileProviderImpl : H5NebulaFileProvider {

    override fun getUriForFile(file: File): Uri  =

        HBCFileProvider().getUriForFileImpl(file)

}
