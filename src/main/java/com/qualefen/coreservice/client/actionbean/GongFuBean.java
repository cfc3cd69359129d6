/*
 * Holds two timed motion scripts, one for head moves and one for foot moves, each kept both as a
 * JSON array string and as a list of inner action objects. The JSON strings drive the reads: each
 * list getter parses its string again on every call, while each list setter rebuilds the string
 * from the list it is given. HeadAction and FootAction are inner classes with package-private
 * constructors, so code outside the package makes them through obtainHeadAction and
 * obtainFootAction on a bean instance. The keys written by toJsonObject are the same keys the
 * getters read.
 */
package com.qualefen.coreservice.client.actionbean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongFuBean extends BaseBean {
    private String footActionJson;
    private String headActionJson;
    /**
     * Both lists are replaced on each list getter call with non-empty JSON and on each list setter
     * call.
     */
    private List<HeadAction> mHeadActionList;
    private List<FootAction> mFootActionList;
    private int mGongFuTyep;

    public String getFootActionJson() {
        return footActionJson;
    }

    public void setFootActionJson(String footActionJson) {
        this.footActionJson = footActionJson;
    }

    public String getHeadActionJson() {
        return headActionJson;
    }

    public void setHeadActionJson(String headActionJson) {
        this.headActionJson = headActionJson;
    }

    public List<HeadAction> getHeadActionList() {
        // A null or empty string gives null, not an empty list; setHeadActionList with an empty
        // list writes "", so that round trip ends in null.
        if (TextUtils.isEmpty(headActionJson)) {
            return null;
        }
        mHeadActionList = new ArrayList<>();
        try {
            // On a JSONException, such as text that is not an array or an element that is not an
            // object, the trace is printed and the list holds only the actions parsed before the
            // failure.
            JSONArray jsonArray = new JSONArray(headActionJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tmpJson = jsonArray.getJSONObject(i);
                HeadAction tmp = new HeadAction();
                // optInt and optLong turn a missing key into 0; headType is never read, so parsed
                // actions keep headType 0.
                tmp.setAngle_horizontal(tmpJson.optInt("angle_horizontal"));
                tmp.setAngle_vertical(tmpJson.optInt("angle_vertical"));
                tmp.setBeginTime(tmpJson.optLong("begin_time"));
                tmp.setSpeed_horizontal(tmpJson.optInt("speed_horizontal"));
                tmp.setSpeed_vertical(tmpJson.optInt("speed_vertical"));
                mHeadActionList.add(tmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mHeadActionList;
    }

    public List<FootAction> getFootActionList() {
        if (TextUtils.isEmpty(footActionJson)) {
            return null;
        }
        mFootActionList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(footActionJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tmpJson = jsonArray.getJSONObject(i);
                FootAction tmp = new FootAction();
                tmp.setBeginTime(tmpJson.optLong("begin_time"));
                // The three float values are read as strings and passed to Float.parseFloat: a
                // number such as 1.5 reads as "1.5", but a missing key gives "" and parseFloat
                // then throws NumberFormatException, which the JSONException catch does not
                // handle, so it reaches the caller.
                tmp.setAngle(Float.parseFloat(tmpJson.optString("angle")));
                tmp.setDistance(Float.parseFloat(tmpJson.optString("distance")));
                tmp.setSpeed(Float.parseFloat(tmpJson.optString("speed")));
                mFootActionList.add(tmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mFootActionList;
    }

    public void setHeadActionList(ArrayList<HeadAction> headActionList) {
        mHeadActionList = headActionList;
        if (mHeadActionList == null || mHeadActionList.size() < 1)
            headActionJson = "";
        else {
            // The JSON is built from a copy; mHeadActionList still holds the caller's list until
            // the next getHeadActionList call replaces it with a freshly parsed one.
            List<HeadAction> tmpList = new ArrayList<>(headActionList);
            JSONArray jsonArray = new JSONArray();
            for (HeadAction headAction : tmpList) {
                // Each element is written with toJsonObject, which leaves out headType.
                jsonArray.put(headAction.toJsonObject());
            }

            headActionJson = jsonArray.toString();
        }
    }

    public void setFootActionList(ArrayList<FootAction> footActionList) {
        mFootActionList = footActionList;
        if (mFootActionList == null || mFootActionList.size() < 1)
            footActionJson = "";
        else {
            List<FootAction> tmpList = new ArrayList<>(footActionList);
            JSONArray jsonArray = new JSONArray();
            for (FootAction footAction : tmpList) {
                jsonArray.put(footAction.toJsonObject());
            }

            footActionJson = jsonArray.toString();
        }
    }

    public int getmGongFuTyep() {
        return mGongFuTyep;
    }

    public void setmGongFuTyep(int mGongFuTyep) {
        this.mGongFuTyep = mGongFuTyep;
    }

    public HeadAction obtainHeadAction(int angle_horizontal, int angle_vertical, int speed_horizontal
            , int speed_vertical, long beginTime) {
        return new HeadAction(angle_horizontal, angle_vertical, speed_horizontal, speed_vertical, beginTime);
    }

    /**
     * Argument order is angle, speed, distance, which differs from the angle, distance, speed
     * order of toString and of the JSON; passing values positionally in JSON order swaps speed and
     * distance.
     */
    public FootAction obtainFootAction(float angle, float speed, float distance, long beginTime) {
        return new FootAction(angle, speed, distance, beginTime);
    }

    public class HeadAction {
        private int headType;
        private int angle_vertical;
        private int angle_horizontal;
        private int speed_horizontal;
        private int speed_vertical;
        /**
         * Boxed, so it is null after the no-argument constructor; the parsing getters always set
         * it, defaulting to 0.
         */
        private Long beginTime;//运动开始时间,从执行开始计

        HeadAction() {
        }

        HeadAction(int angle_horizontal, int angle_vertical, int speed_horizontal
                , int speed_vertical, long beginTime) {
            this.angle_vertical = angle_vertical;
            this.angle_horizontal = angle_horizontal;
            this.speed_horizontal = speed_horizontal;
            this.speed_vertical = speed_vertical;
            this.beginTime = beginTime;
        }

        public int getHeadType() {
            return headType;
        }

        public void setHeadType(int headType) {
            this.headType = headType;
        }

        public int getAngle_horizontal() {
            return angle_horizontal;
        }

        public void setAngle_horizontal(int angle_horizontal) {
            this.angle_horizontal = angle_horizontal;
        }

        public int getAngle_vertical() {
            return angle_vertical;
        }

        public void setAngle_vertical(int angle_vertical) {
            this.angle_vertical = angle_vertical;
        }

        public int getSpeed_horizontal() {
            return speed_horizontal;
        }

        public void setSpeed_horizontal(int speed_horizontal) {
            this.speed_horizontal = speed_horizontal;
        }

        public int getSpeed_vertical() {
            return speed_vertical;
        }

        public void setSpeed_vertical(int speed_vertical) {
            this.speed_vertical = speed_vertical;
        }

        public Long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        @Override
        public String toString() {
            // Unlike the JSON form, this text includes headType.
            return "head type: " + headType
                    + " , angle_horizontal: " + angle_horizontal
                    + " , angle_vertical: " + angle_vertical
                    + " , speed_vertical: " + speed_vertical
                    + " , speed_h: " + speed_horizontal
                    + " , begin time: " + beginTime;
        }

        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("angle_horizontal", angle_horizontal);
                jsonObject.put("angle_vertical", angle_vertical);
                jsonObject.put("speed_vertical", speed_vertical);
                jsonObject.put("speed_horizontal", speed_horizontal);
                // beginTime is a Long, so this calls put(String, Object); a null beginTime is
                // dropped from the object and reads back as 0 through optLong.
                jsonObject.put("begin_time", beginTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

    public class FootAction {
        private float angle;
        private float distance;
        private float speed;
        private Long beginTime;//运动开始时间,从执行开始计

        FootAction() {
        }

        FootAction(float angle, float speed, float distance, long beginTime) {
            this.beginTime = beginTime;
            this.angle = angle;
            this.speed = speed;
            this.distance = distance;
        }

        public Long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
        }

        public float getAngle() {
            return angle;
        }

        public void setAngle(float angle) {
            this.angle = angle;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        @Override
        public String toString() {
            return "angle: " + angle + " , distance: " + distance
                    + " , speed: " + speed + " , begin time: " + beginTime;
        }

        public JSONObject toJsonObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                // A float goes through put(String, double), so 0.1f is written as
                // 0.10000000149011612 and Float.parseFloat gives 0.1f back on reading. A NaN or
                // infinite value makes put throw JSONException, which is printed, and the keys
                // after it are left out.
                jsonObject.put("angle", angle);
                jsonObject.put("distance", distance);
                jsonObject.put("speed", speed);
                jsonObject.put("begin_time", beginTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

}
