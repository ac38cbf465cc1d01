/*
 * Builds the database open helper at schema version 1 and attaches one preset action, which holds
 * the bundled raw database resource and three migration classes that copy rows from an old
 * database into the new one. The helper also gets the package name for upgrade classes before it
 * is returned.
 */
package com.qualerel.go.initializer.app.database;

import android.content.Context;

import com.qualerel.database.preset.PresetAction;
import com.qualerel.go.R;
import com.qualerel.go.initializer.app.database.migration.HotelCityMigration;
import com.qualerel.go.initializer.app.database.migration.InternationalHotelCityMigration;
import com.qualerel.go.initializer.app.database.migration.LocationCityMigration;
import com.qualerel.go.module.database.DatabaseManager;

/**
 * describe：创建数据库建立工厂
 */
public class DatabaseFactory {
    public static DatabaseManager.DevOpenHelper createDatabaseOption(Context context) {
        DatabaseManager.DevOpenHelper option = new DatabaseManager.DevOpenHelper(context, 1);
        // The application context is passed so the action keeps no reference to whatever
        // shorter-lived context the caller supplied.
        PresetAction presetAction = new PresetAction(context.getApplicationContext());
        presetAction.setPresetByRaw(R.raw.tongcheng);
        presetAction.addPresetMigration(LocationCityMigration.class);
        presetAction.addPresetMigration(HotelCityMigration.class);
        presetAction.addPresetMigration(InternationalHotelCityMigration.class);
        option.addPresetAction(presetAction);
        option.setAgreementUpgradePackageName("com.qualerel.go.initializer.app.database.upgrade");
        return option;
    }
}
