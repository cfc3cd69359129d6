/*
 * Models a recognized person: identity fields, a role and registration type with defaults, and
 * three inner objects for face measurements, body data and guest visit details that are created
 * with the person and live as long as it does. generateRegisterName first runs personDataCheck,
 * then joins a type marker, an id and the name into one string, and toGson serializes the whole
 * object with Gson. The inner classes are non-static, so each one belongs to the Person that
 * created it, and GuestInfo reads that person's name directly.
 */
package com.qualefen.coreservice.client.actionbean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

public class Person {

    public static final int ROLE_GUEST = 1;
    public static final int ROLE_STAFF = 2;
    public static final int ROLE_ADMIN = 3;

    /**
     * Pieces of the generated register name: a leading marker for local or remote registration,
     * and the separator placed between the parts.
     */
    public static final String MARK_LOCAL = "L";
    public static final String MARK_REMOTE = "R";
    public static final String MARK_PLUS = "-";

    /**
     * Values for registerType; generateRegisterName treats the two local kinds the same way and
     * returns null for any value not listed here.
     */
    public static final int REGISTER_REMOTE = 1;
    public static final int REGISTER_LOCAL_OFFICIAL = 2;
    public static final int REGISTER_LOCAL_TEMPORARY = 3;

    private String remoteId;
    /**
     * A new Person starts as ROLE_GUEST with REGISTER_LOCAL_TEMPORARY, so generateRegisterName
     * takes the local branch unless the type is changed.
     */
    private int role = ROLE_GUEST;
    private String name;
    private int registerType = REGISTER_LOCAL_TEMPORARY;
    private int personId;
    private long registerTime;
    private String registerName;
    private int spec;

    /**
     * Created eagerly with the person, so these getters never return null and callers fill the
     * returned objects in place.
     */
    private FaceInfo faceInfo = new FaceInfo();
    private BodyInfo bodyInfo = new BodyInfo();
    private GuestInfo guestInfo = new GuestInfo();

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public BodyInfo getBodyInfo() {
        return bodyInfo;
    }

    public GuestInfo getGuestInfo() {
        return guestInfo;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    /**
     * True whenever name is non-null and non-empty; registerType and both ids are not consulted.
     */
    public boolean isLocalRegister() {
        return !TextUtils.isEmpty(this.name);
    }

    public String getRegisterName() {
        return registerName;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public int getSpec() {
        return spec;
    }

    public void setSpec(int spec) {
        this.spec = spec;
    }

    /**
     * Builds marker, id and name joined by MARK_PLUS: a remote person with remoteId "abc" and name
     * "Tom" gives "R-abc-Tom", and a local one with personId 7 and name "Ann" gives "L-7-Ann".
     * Java concatenation renders a null name as "null", so a default Person yields "L-0-null".
     */
    public String generateRegisterName() {
        // Runs first so that a remote person without a remoteId throws before any string is built.
        personDataCheck();
        if (this.registerType == Person.REGISTER_REMOTE) {
            return Person.MARK_REMOTE + Person.MARK_PLUS + remoteId + Person.MARK_PLUS + getName();
        } else if (this.registerType == Person.REGISTER_LOCAL_OFFICIAL
                || this.registerType == Person.REGISTER_LOCAL_TEMPORARY) {
            return Person.MARK_LOCAL + Person.MARK_PLUS + getPersonId() + Person.MARK_PLUS + getName();
        }

        return null;
    }

    /**
     * Only REGISTER_REMOTE is validated: a null or empty remoteId throws an unchecked exception.
     * The local types just log both ids, and any other type passes silently.
     */
    public void personDataCheck() {
        if (this.registerType == Person.REGISTER_REMOTE) {
            if (TextUtils.isEmpty(remoteId)) {
                throw new RuntimeException("person data error:register type is remote, remote id can not be null"){};
            }
        } else if (this.registerType == Person.REGISTER_LOCAL_OFFICIAL
                || this.registerType == Person.REGISTER_LOCAL_TEMPORARY) {
            Log.d("Person", "insertPerson remoteId: " + remoteId + ", personId: " + personId);
        }
    }
    /**
     * Serializes this object, including the nested face, body and guest objects, using a new Gson
     * instance on each call.
     */
    public String toGson() {
        return new Gson().toJson(this);
    }

    /**
     * Visit details for this person as a guest; location and guestName have package access, while
     * the three time fields are private.
     */
    public class GuestInfo {
        private long bookTime;
        String location;
        String guestName;
        private long invitationTime;
        private long leaveTime;

        public long getBookTime() {
            return bookTime;
        }

        public void setBookTime(long bookTime) {
            this.bookTime = bookTime;
        }

        public long getInvitationTime() {
            return invitationTime;
        }

        public void setInvitationTime(long invitationTime) {
            this.invitationTime = invitationTime;
        }

        public long getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(long leaveTime) {
            this.leaveTime = leaveTime;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getGuestName() {
            return guestName;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        /**
         * Concatenates a fixed prefix, the enclosing Person's name (not guestName), a fixed joiner
         * and location; any unset value appears as "null".
         */
        public String toLeadingString() {
            return "带" + Person.this.name + "去" + this.location;
        }
    }

    /**
     * Declares no fields, so Gson writes it as an empty JSON object.
     */
    public class BodyInfo {
    }

    /**
     * Face measurements kept in public fields, with accessors that plainly read or write the field
     * of the nearest name; for example, getFaceWidth reads facewidth.
     */
    public class FaceInfo {
        int faceId;
        public int faceheight;
        public int facewidth;
        public int angle;
        public float distance;
        public int headSpeed;
        public int pictruePath;
        public int latency;
        public double angleInView;

        public double faceAngleX;
        public double faceAngleY;
        public int noseHorizontal;
        public int noseVertical;

        public int getFaceWidth() {
            return facewidth;
        }

        public int getFaceHeight() {
            return faceheight;
        }


        public double getFaceAngleX() {
            return faceAngleX;
        }

        public double getFaceAngleY() {
            return faceAngleY;
        }


        public int getNoseHorizontal() {
            return noseHorizontal;
        }
        public int getNoseVertical() {
            return noseVertical;
        }

        public void setFaceWidth(int faceWidth) {
            this.facewidth = faceWidth;
        }

        public void setFaceHeight(int faceHeight) {
            this.faceheight = faceHeight;
        }

        /**
         * Writes faceAngleX, not the angle field, despite the parameter name; setFaceAngleY
         * likewise writes faceAngleY.
         */
        public void setFaceAngleX(double angle) {
            this.faceAngleX = angle;
        }

        public void setFaceAngleY(double angle) {
            this.faceAngleY = angle;
        }

        public void setNoseHorizontal(int noseHorizontal) {
            this.noseHorizontal = noseHorizontal;
        }

        public void setNoseVertical(int noseVertical) {
            this.noseVertical = noseVertical;
        }


        public int getFaceId() {
            return faceId;
        }

        public void setFaceId(int faceId) {
            this.faceId = faceId;
        }

        public int getAngle() {
            return angle;
        }

        public void setAngle(int angle) {
            this.angle = angle;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public int getHeadSpeed() {
            return headSpeed;
        }

        public void setHeadSpeed(int headSpeed) {
            this.headSpeed = headSpeed;
        }

        public int getLatency() {
            return latency;
        }

        public void setLatency(int latency) {
            this.latency = latency;
        }

        public int getPictruePath() {
            return pictruePath;
        }

        public void setPictruePath(int pictruePath) {
            this.pictruePath = pictruePath;
        }

        public double getAngleInView() {
            return angleInView;
        }

        public void setAngleInView(double angleInView) {
            this.angleInView = angleInView;
        }
    }
}
