package cn.velravo.webexpo.model;

/**
 * Only cityinfo is kept. The message and status shown below are not stored.
 */
public class Weather {

    /**
     * cityinfo : {"city":"天津市","cityid":"101030100","temp1":"31℃","temp2":"20℃","weather":"晴转多云"}
     * message : Success !
     * status : 200
     */


    CityInfo cityinfo;
}
