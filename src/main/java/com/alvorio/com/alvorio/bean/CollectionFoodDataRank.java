/*
 * Pair of float ratings with plain accessors; both default to 0.0, and no range is enforced on
 * either.
 */
package com.alvorio.com.alvorio.bean;

public class CollectionFoodDataRank {

    private float generalRank; // 饭局平均评价

    private float enviromentRank; // 环境评价

    public float getEnviromentRank() {
        return enviromentRank;
    }

    public void setEnviromentRank(float enviromentRank) {
        this.enviromentRank = enviromentRank;
    }

    public float getGeneralRank() {
        return generalRank;
    }

    public void setGeneralRank(float generalRank) {
        this.generalRank = generalRank;
    }
}
