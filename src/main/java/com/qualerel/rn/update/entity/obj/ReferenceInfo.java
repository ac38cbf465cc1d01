/*
 * Holds one reference entry parsed from a JSON config: a common path and version, a project
 * version, a JS MD5 and a set of project ids. equals and hashCode use only projectVersion,
 * commonVersion and commonPath, each compared null-safely, so entries that differ only in
 * projectId or jsMd5 count as equal in sets and maps.
 */
package com.qualerel.rn.update.entity.obj;

import java.util.HashSet;
import java.util.Set;

/**
 * 下载信息
 */

public class ReferenceInfo {
    public String commonPath;
    public String commonVersion;
    public Set<String> projectId = new HashSet<>();
    public String projectVersion;
    public String jsMd5;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReferenceInfo)) return false;

        ReferenceInfo that = (ReferenceInfo) o;

        if (projectVersion != null ? !projectVersion.equals(that.projectVersion) : that.projectVersion != null)
            return false;
        if (commonVersion != null ? !commonVersion.equals(that.commonVersion) : that.commonVersion != null)
            return false;
        return commonPath != null ? commonPath.equals(that.commonPath) : that.commonPath == null;

    }


    @Override
    public int hashCode() {
        int result = projectVersion != null ? projectVersion.hashCode() : 0;
        result = 31 * result + (commonVersion != null ? commonVersion.hashCode() : 0);
        result = 31 * result + (commonPath != null ? commonPath.hashCode() : 0);
        return result;
    }
}
