/*
 * Opens a SQLite database and manages its schema. onCreate runs the subclass's table hook, then
 * every registered preset action, then the view hook. onUpgrade walks each version above the old
 * one, builds a step class found by a package-name convention or by the registered map, and reruns
 * the presets afterward. Preset actions and upgrade mappings need to be registered before the
 * database is first opened, because these hooks run during that open. database() lazily opens one
 * writable database under a class-wide lock, and close() drops it so the next call reopens.
 */
package com.qualerel.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.database.preset.PresetAction;
import com.qualerel.database.upgrade.VersionUpgrade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DBOpenHelper extends SQLiteOpenHelper {

    private SQLiteDatabase mSqlDatabase;
    private AgreementUpgradeInfo mAgreementUpgradeInfo;

    // 版本升级自己的数据库通知与动作
    final HashMap<Integer, Class<? extends VersionUpgrade>> MAPPING_UPGRADE = new HashMap<>();

    /**
     * Run in insertion order after creation and after every upgrade; addPresetAction keeps
     * duplicates out.
     */
    final List<PresetAction> mPresetActions = new ArrayList<>();

    private VersionUpgrade buildVersionUpgrade(int currentVerion) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException {
        VersionUpgrade upgrade;

        // The package-name convention is tried first; if its class is not a VersionUpgrade, the
        // mapped class is used instead.
        if (mAgreementUpgradeInfo != null) {
            String clazzName = mAgreementUpgradeInfo.classFor(currentVerion);
            if(!TextUtils.isEmpty(clazzName)) {
                Class<?> clazz = Class.forName(clazzName);
                Object object = clazz.newInstance();
                if(object instanceof VersionUpgrade) {
                    upgrade = (VersionUpgrade) object;
                    printf("It got the agreement [%s]", clazzName);
                    return upgrade;
                }
            }
        }

        if (MAPPING_UPGRADE.containsKey(currentVerion)) {
            Class<? extends VersionUpgrade> clazz = MAPPING_UPGRADE.get(currentVerion);
            if (clazz == null) return null;
            upgrade = clazz.newInstance();
            return upgrade;
        }
        return null;
    }

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Hook for subclasses to create tables; onCreate calls it before the presets run, so the
     * presets find the tables already created.
     */
    protected void attachTables(SQLiteDatabase db) {
    }

    protected void attachViews(SQLiteDatabase db) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        printf("onCreate Preset db");
        attachTables(db);
        migrationPresetDB(db);
        attachViews(db);
    }

    /**
     * 用户更新，软件降级之后数据库的操作
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        printf("onDowngrade from %d -> %d", oldVersion, newVersion);
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * 数据库升级的处理
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        printf("onUpgrade from %d -> %d", oldVersion, newVersion);
        // Example: upgrading from 2 to 4 looks up steps for 3 and then 4; a version with no step
        // is skipped.
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            try {
                // 数据库升级，错误处理
                VersionUpgrade upgrade = buildVersionUpgrade(i);
                if (upgrade != null) {
                    // Every step receives the starting oldVersion, not its own version. A step
                    // that throws one of the caught exceptions is logged and stops the upgrade.
                    upgrade.onUpgrade(db, oldVersion);
                }
            } catch (ClassNotFoundException e) {
                // A version without a step class has nothing to upgrade.
            } catch (ClassCastException
                    | IllegalAccessException
                    | InstantiationException
                    | SQLException
                    | IllegalStateException e) {
                ExceptionLogger.printStackTrace(e);
                // Rethrowing ends the loop, so no later step and no preset action runs, and the
                // message names the version that failed.
                throw new IllegalStateException("Upgrade to version " + i + " failed", e);
            }
        }

        // 数据库升级，初始化预设的数据
        printf("onUpgrade Preset db");
        migrationPresetDB(db);
    }

    /**
     * An IOException from one preset is logged and the next preset still runs; other exceptions
     * propagate.
     */
    private void migrationPresetDB(SQLiteDatabase db) {
        for (PresetAction preset : mPresetActions) {
            try {
                preset.presetDB(db);
            } catch (IOException e) {
                ExceptionLogger.printStackTrace(e);
            }
        }
    }

    /**
     * 由包名加上{@link VersionUpgrade}及版本号组成的全类名
     * @param packageName 升级类所在的包名
     */
    public void setAgreementUpgradePackageName(String packageName) {
        mAgreementUpgradeInfo = new AgreementUpgradeInfo(packageName);
    }

    public void addVersionUpgrade(int maxVersion, Class<? extends VersionUpgrade> upgrade) {
        MAPPING_UPGRADE.put(maxVersion, upgrade);
    }

    public void addPresetAction(PresetAction preset) {
        // The check uses equals, so an action added twice is stored and run once.
        if (!mPresetActions.contains(preset)) {
            mPresetActions.add(preset);
        }
    }

    public void setPresetActions(PresetAction... preset) {
        List<PresetAction> filter = Arrays.asList(preset);
        // Passing no actions leaves the current list untouched instead of clearing it.
        if (!filter.isEmpty()) {
            mPresetActions.clear();
            mPresetActions.addAll(filter);
        }
    }

    static void printf(String fmt, Object ...extra) {
        // Logs at error level under the DBOpenHelper tag; fmt follows String.format rules.
        Log.e("DBOpenHelper", String.format(fmt, extra));
    }

    private SQLiteDatabase singleton() {
        // The lock is the class object, so all helper instances share it while opening or closing.
        synchronized (DBOpenHelper.class) {
            if (mSqlDatabase == null) {
                mSqlDatabase = getWritableDatabase();
            }
            return mSqlDatabase;
        }
    }

    public SQLiteDatabase database() {
        return singleton();
    }

    @Override
    public void close() {
        synchronized (DBOpenHelper.class) {
            super.close();
            // Clearing the cached handle makes the next database() call open a fresh one.
            mSqlDatabase = null;
        }
    }

    class AgreementUpgradeInfo {
        final String pkgName;

        AgreementUpgradeInfo(String pkgName) {
            this.pkgName = pkgName;
        }

        /**
         * Example: package "com.app.up" and version 3 give "com.app.up.VersionUpgrade3"; an empty
         * or null package gives null, so only the map is consulted.
         */
        String classFor(int max) {
            return TextUtils.isEmpty(pkgName)
                    ? null
                    : new StringBuffer()
                    .append(pkgName).append(".").append(VersionUpgrade.class.getSimpleName()).append(max)
                    .toString();
        }
    }

}
