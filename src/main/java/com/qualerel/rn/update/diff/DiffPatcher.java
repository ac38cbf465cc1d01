/*
 * Applies a diff-match-patch patch text, read from one file, to the text of another file and
 * returns the library's result array. patch reads both files, parses the patch text into Patch
 * objects, copies them into a LinkedList and passes them to patchApply, logging how long the apply
 * took.
 */
package com.qualerel.rn.update.diff;

import android.os.SystemClock;

import com.qualerel.cache.io.CacheFiles;
import com.qualerel.rn.update.exception.FileOperateException;
import com.qualerel.utils.LogUtils;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;

import java.util.LinkedList;
import java.util.List;

/**
 * 对传入的文件进行差分
 */
public class DiffPatcher {


    // 计算差异
    private static List<DiffMatchPatch.Patch> computeDiffs(String stringToCompare) {
        DiffMatchPatch diffUtil = new DiffMatchPatch();
        // patchFromText parses the serialized patch format; it computes nothing from two texts.
        return diffUtil.patchFromText(stringToCompare);
    }


    // 传入差异内容到文件
    private static Object[] applyPatches(DiffMatchPatch patchUtil, String targetString, LinkedList<DiffMatchPatch.Patch> diffs) {
        long start = SystemClock.elapsedRealtime();
        // The first element is the patched text and the second is a boolean array with one success
        // flag per patch.
        Object[] result = patchUtil.patchApply(diffs, targetString);
        long end = SystemClock.elapsedRealtime();

        LogUtils.info("Updater", String.format("time %s,file length: %s", (end - start) + "", result[0].toString().length()));

        return result;
    }


    public static Object[] patch(String targetPath, String diffPath) throws FileOperateException {

        String data = CacheFiles.readText(diffPath);
        String targetString = CacheFiles.readText(targetPath);

        // If either read gives null, nothing is applied and the failure carries code -4.
        if (data == null || targetString == null) {
            throw new FileOperateException("文件更新失败", -4);
        }

        List<DiffMatchPatch.Patch> diff = computeDiffs(data);
        DiffMatchPatch patchUtil = new DiffMatchPatch();
        // patchApply takes a LinkedList, so the parsed list is copied into one.
        LinkedList<DiffMatchPatch.Patch> patch = new LinkedList<DiffMatchPatch.Patch>(diff);

        return applyPatches(patchUtil, targetString, patch);
    }
}
