package com.qualerel.rn.update.diff;

import android.os.SystemClock;

import com.qualerel.cache.io.CacheFiles;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.utils.LogUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 对传入的文件进行差分
 */
public class DiffPatcher {


    // 计算差异
    private static List<DiffMatchPatch.c> computeDiffs(String stringToCompare) {
        DiffMatchPatch diffUtil = new DiffMatchPatch();
        return diffUtil.b(stringToCompare);
    }


    // 传入差异内容到文件
    private static Object[] applyPatches(DiffMatchPatch patchUtil, String targetString, LinkedList<DiffMatchPatch.c> diffs) {
        long start = SystemClock.elapsedRealtime();
        Object[] result = patchUtil.a(diffs, targetString);
        long end = SystemClock.elapsedRealtime();

        LogUtils.info("Updater", String.format("time %s,file length: %s", (end - start) + "", result[0].toString().length()));

        return result;
    }


    public static Object[] patch(String targetPath, String diffPath) throws FileOperateException {

        String data = CacheFiles.readText(diffPath);
        String targetString = CacheFiles.readText(targetPath);

        if (data == null) {
            throw new FileOperateException("文件更新失败", -4);
        }

        List<DiffMatchPatch.c> diff = computeDiffs(data);
        DiffMatchPatch patchUtil = new DiffMatchPatch();
        LinkedList<DiffMatchPatch.c> patch = new LinkedList<DiffMatchPatch.c>(diff);

        return applyPatches(patchUtil, targetString, patch);
    }
}
