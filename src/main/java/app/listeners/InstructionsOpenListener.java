/*
 * On a grid cell tap, packs the chosen item's description, image id, position and label into JSON
 * and saves it under the "Instructions" preference key. It then opens InstructionsActivity with a
 * slide transition. If building the JSON throws, nothing is saved, but the activity still opens.
 */
package app.listeners;

import android.content.Intent;

import com.talleria.guessWhat.R;
import com.talleria.guessWhat.ui.GameChooseActivity;
import com.talleria.guessWhat.ui.InstructionsActivity;

import app.adapter.GridAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class InstructionsOpenListener implements GridAdapter.GridListener{

    public final GameChooseActivity activity;

    public InstructionsOpenListener(GameChooseActivity activity){

        this.activity = activity;
    }

    @Override
    public void onSelect(int position){

        try{
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("desc", activity.items.get(position).description);
            jsonObject.put("imagId", activity.items.get(position).imageId);
            jsonObject.put("pos", activity.items.get(position).position);
            jsonObject.put("title", activity.items.get(position).label);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the value can already be read when the next screen starts.
            activity.preferences.preferences.edit().putString("Instructions", jsonObject.toString()).apply();
        }
        catch (JSONException e){

            e.printStackTrace();
        }

        Intent intent = new Intent(activity.currentActivity, InstructionsActivity.class);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
