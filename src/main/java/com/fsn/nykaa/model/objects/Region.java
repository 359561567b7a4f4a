package com.fsn.nykaa.model.objects;

/*
 * This class describes various fields of the Region Object.
 * A Region has a Region_Id, a Region_Code and a Region_Name attached with it.
 * */

public class Region {
    private String regionCode;
    private int    regionId;
    private String regionName;

    /**
     * This overloads rather than overrides Object.equals, so only equals(int) compares region ids;
     * equals(Object) still compares object identity.
     */
    public boolean equals(int _regionId) {
        return getRegionId() == _regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionCode(String _regionCode) {
        regionCode = _regionCode;
    }

    public void setRegionId(int id) {
        regionId = id;
    }

    public void setRegionName(String name) {
        regionName = name;
    }
}
