/*
 * Measures and clears the app's internal and external cache directories. getTotalCacheSize walks
 * both trees with getFolderSize, adding the external tree only when external storage is mounted,
 * and turns the byte total into short text with getFormatSize. clearAllCache deletes the same two
 * directories recursively through deleteDir.
 */
package com.welvavex.xmagency.util

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

object CacheDataManager {

    /**
     * 获取应用程序缓存文件夹下的所有文件大小
     */

    private fun getFolderSize(file: File?): Long {
        // Sums file lengths recursively. Any exception, such as a null file or a directory that
        // cannot be listed, is printed, and the total gathered so far is returned.
        var size: Long = 0
        try {
            val fileList = file!!.listFiles()
            for (aFileList in fileList) {
                if (aFileList.isDirectory) {
                    size += getFolderSize(aFileList)
                } else {
                    size += aFileList.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }

        return size
    }

    @JvmStatic
    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
    }


    /**
     * Deletes depth first, because a directory can only be removed once it is empty. The first
     * child that fails to delete stops the walk and returns false, leaving the remaining entries
     * in place. A null dir returns false.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.list()
            //递归删除目录中的子目录下
            for (item in children) {
                val success = deleteDir(File(dir, item))
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else return if (dir != null) {
            dir.delete()
        } else {
            false
        }
    }

    /**
     * 格式化单位
     */
    private fun getFormatSize(size: Double): String {
        // Divides by 1024 at each step and takes the first unit whose value is below 1024, rounded
        // half up to two places. For example, 1,572,864 bytes gives 1536K, then 1.5M, so "1.50M".
        // Anything under 1024 bytes gives "0K".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }

        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            val result1 = BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result1.toPlainString() + "K"
        }

        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result2.toPlainString() + "M"
        }

        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            return result3.toPlainString() + "GB"
        }
        val result4 = BigDecimal(teraBytes)
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }


    fun getTotalCacheSize(context: Context): String {
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir)
        }
        return getFormatSize(cacheSize.toDouble())


    }


}
