/*
 * Stand-in for the native 7z extractor that com.qualerel.un7z.AndUn7z loads (libun7z). The original
 * native library can't be had here; this one hands the work on to Debian's libarchive, which reads
 * 7z (and zip) archives. un7zip(archive, outDir) extracts every entry under outDir and returns 0 on
 * success, any other value on failure, as AndUn7z expects.
 */
#include <jni.h>
#include <string.h>
#include <stdio.h>
#include <archive.h>
#include <archive_entry.h>

static int extract(const char *archive_path, const char *out_dir) {
    struct archive *in = archive_read_new();
    struct archive *out = archive_write_disk_new();
    struct archive_entry *entry;
    char path[4096];
    int rc = 0, r;

    archive_read_support_format_all(in);
    archive_read_support_filter_all(in);
    archive_write_disk_set_options(out, ARCHIVE_EXTRACT_TIME | ARCHIVE_EXTRACT_SECURE_NODOTDOT
            | ARCHIVE_EXTRACT_SECURE_SYMLINKS);
    if (archive_read_open_filename(in, archive_path, 10240) != ARCHIVE_OK) {
        rc = 1;
    }
    while (rc == 0 && (r = archive_read_next_header(in, &entry)) != ARCHIVE_EOF) {
        const void *buf;
        size_t size;
        la_int64_t offset;
        if (r != ARCHIVE_OK) {
            rc = 2;
            break;
        }
        snprintf(path, sizeof(path), "%s/%s", out_dir, archive_entry_pathname(entry));
        archive_entry_set_pathname(entry, path);
        if (archive_write_header(out, entry) != ARCHIVE_OK) {
            rc = 3;
            break;
        }
        while ((r = archive_read_data_block(in, &buf, &size, &offset)) == ARCHIVE_OK) {
            if (archive_write_data_block(out, buf, size, offset) != ARCHIVE_OK) {
                rc = 4;
                break;
            }
        }
        if (rc == 0 && r != ARCHIVE_EOF) {
            rc = 5;
        }
        archive_write_finish_entry(out);
    }
    archive_read_free(in);
    archive_write_free(out);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_qualerel_un7z_AndUn7z_un7zip(JNIEnv *env, jclass cls, jstring archive,
        jstring outDir) {
    const char *a = (*env)->GetStringUTFChars(env, archive, NULL);
    const char *o = (*env)->GetStringUTFChars(env, outDir, NULL);
    jint rc = extract(a, o);
    (*env)->ReleaseStringUTFChars(env, archive, a);
    (*env)->ReleaseStringUTFChars(env, outDir, o);
    return rc;
}
