/*
 * Copies every international hotel city row from the old database into the new one, clearing the
 * new table first. Between clearing and refilling, it starts a HotelBridge.SP_OPER route with
 * SP_TYPE 1. The printf calls come from PresetMigration and mark progress between steps.
 */
package com.qualerel.go.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.qualerel.database.preset.PresetMigration;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.module.database.DaoMaster;
import com.qualerel.go.module.database.dao.InternationalHotelCityDao;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.urlroute.Router;

import java.util.List;

public class InternationalHotelCityMigration extends PresetMigration{

    @Override
    public boolean presetDBMigrate(SQLiteDatabase oldDb, SQLiteDatabase newDb) throws IllegalStateException, SQLException {
        printf("Step 1");
        // The full old table is loaded before the new database is touched, so a read failure
        // leaves the new table unchanged.
        List<InternationalHotelCity> cityList = new DaoMaster(oldDb).newSession().getInternationalHotelCityDao().loadAll();
        printf("Step 2");
        InternationalHotelCityDao dao = new DaoMaster(newDb).newSession().getInternationalHotelCityDao();
        dao.deleteAll();

        Bundle data = new Bundle();
        // The domestic migration sends 0 with the same route.
        data.putInt("SP_TYPE",1);

        // This runs after deleteAll() and before insertInTx() on the new DAO, the same order as
        // the domestic migration.
        Router.bundleRoute(HotelBridge.SP_OPER).putBundle(data).start(CustomApplication.getApplication().getApplicationContext());

        printf("Step 3");
        // This is a single transaction, so a failed insert throws and leaves the table as it was
        // after deleteAll.
        dao.insertInTx(cityList);
        return true;
    }

}
