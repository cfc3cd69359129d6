/*
 * Groups entries under an integer type; each entry has a realname, a gender as text and a long
 * birthdate.
 */
package network.user.model;

import java.util.ArrayList;

public class AdminMemo {

    public int type;

    public ArrayList<AdminMemoItem> list = new ArrayList<>();

    public static class AdminMemoItem {

        public String realname;

        public String gender;

        public long birthdate;
    }
}
