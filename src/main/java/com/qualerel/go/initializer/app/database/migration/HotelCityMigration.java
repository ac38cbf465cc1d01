/*
 * Copies every hotel city row from the old database into the new one, replacing what the new table
 * held. Between clearing and refilling, it starts a HotelBridge.SP_OPER route with SP_TYPE 0.
 */
package com.qualerel.go.initializer.app.database.migration;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.qualerel.database.preset.PresetMigration;
import com.qualerel.go.component.application.CustomApplication;
import com.qualerel.go.config.urlbridge.HotelBridge;
import com.qualerel.go.module.database.DaoMaster;
import com.qualerel.go.module.database.dao.HotelCityDao;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.urlroute.Router;

import java.util.List;

public class HotelCityMigration extends PresetMigration{

    @Override
    public boolean presetDBMigrate(SQLiteDatabase oldDb, SQLiteDatabase newDb) throws IllegalStateException, SQLException {
        // loadAll reads the whole old table into memory; if it is empty, the new table ends up
        // empty too.
        List<HotelCity> cityList = new DaoMaster(oldDb).newSession().getHotelCityDao().loadAll();
        HotelCityDao dao = new DaoMaster(newDb).newSession().getHotelCityDao();
        dao.deleteAll();
        Bundle data = new Bundle();
        // The international migration sends 1 here; this one sends 0.
        data.putInt("SP_TYPE",0);

        // The route fires between deleteAll() and insertInTx() on the new DAO. The method returns
        // true unless an exception propagates.
        Router.bundleRoute(HotelBridge.SP_OPER).putBundle(data).start(CustomApplication.getApplication().getApplicationContext());

        // All rows go in one transaction. If it throws, the new table has already been cleared.
        dao.insertInTx(cityList);
        return true;
    }

}
