/*
 * Loads the province list by reading a UTF-8 asset file into one string and parsing it with Gson
 * as a JSON list of Province objects.
 */
package antistatic.spinnerwheel;

import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CityUtils {
	
    /**
     * The asset is read and parsed again on every call, so each caller gets its own list.
     */
    public synchronized static ArrayList<Province> getProvinces() {
    	Gson gson = new Gson();    	
    	return  gson.fromJson(getFromAssets("provinces.txt").toString(),
                new TypeToken<ArrayList<Province>>(){}.getType());
    }
    
	public static StringBuffer getFromAssets(String fileName) {
		StringBuffer sb = new StringBuffer();
		try {
			InputStreamReader inputReader = new InputStreamReader(BaseApplication.getInstance().getResources().getAssets()
					.open(fileName), "UTF-8");
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";

			// readLine drops line breaks, so the lines are joined with no separator.
			while ((line = bufReader.readLine()) != null)
				sb.append(line);

		} catch (IOException e) {
			// On an IOException the text read so far is returned, and it may be empty.
			e.printStackTrace();
			LogUtil.d("kestrel getFromAssets e:"+e.getMessage());
		}
		return sb;
	}
	
}
