/*
 * Replaces the new database's location city table with every row read from the old one, logging a
 * progress marker between steps.
 */
package com.qualerel.go.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.qualerel.database.preset.PresetMigration;
import com.qualerel.go.module.database.DaoMaster;
import com.qualerel.go.module.database.dao.LocationCityDao;
import com.qualerel.go.module.database.entity.LocationCity;

import java.util.List;

public class LocationCityMigration extends PresetMigration{

    @Override
    public boolean presetDBMigrate(SQLiteDatabase oldDb, SQLiteDatabase newDb) throws IllegalStateException, SQLException {
        printf("Step 1");
        List<LocationCity> list = new DaoMaster(oldDb).newSession().getLocationCityDao().loadAll();
        printf("Step 2");
        LocationCityDao dao = new DaoMaster(newDb).newSession().getLocationCityDao();
        // Clearing first makes the result exactly the old rows; rows with keys already present
        // would otherwise collide on insert.
        dao.deleteAll();
        printf("Step 3");
        dao.insertInTx(list);
        return true;
    }

}
