/*
 * Serializable group of LstRoomEnvDescription entries under one roomenvtype; the list starts empty
 * rather than null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomEnvList implements Serializable {
    public ArrayList<LstRoomEnvDescription> lstRoomEnvDescription = new ArrayList<LstRoomEnvDescription>();
    public String roomenvtype;
}
