/*
 * Describes one file to save: where its content comes from, the local name and folder it goes to,
 * and whether it is also published to the gallery.
 */
package com.drasavan.guide.util.openfile

data class FileInfoBean(
    var fileName: String = "", //文件名
    var fileType: String = "", //文件类型
    var fileUrl: String = "", //文件链接，有http时作为下载链接，无http作为自己编码到base64情况
    var folderName: String = "", //文件夹名
    var isSaveSystem: String = "1", //是否保存到系统
)
