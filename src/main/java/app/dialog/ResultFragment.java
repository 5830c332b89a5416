package app.dialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import a.b.g.a.j;

import app.adapter.ResultAdapter;
import app.model.ResultItem;
import app.model.Section;
import app.storage.WordBankAdapter;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

/**
 * Lists every row of the chosen category and shows how many of them are still unanswered.
 */
public class ResultFragment extends j {
   public String category;
    public RecyclerView resultList;
    public ResultAdapter resultAdapter;
    public WordBankAdapter dbHelper;
    public ArrayList<ResultItem> resultItems;
    public ArrayList<Section> wordBeans;
    public TextView scoreText;
    public int unanswered=0;
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_result, container, false);

        scoreText=(TextView)view.findViewById(R.id.tv_score);
        resultList=(RecyclerView)view.findViewById(R.id.rec_result);
        resultList.setLayoutManager(new LinearLayoutManager(h()));
        // Reset before counting so running this method again on the same instance does not add to
        // the earlier total.
        unanswered=0;

        dbHelper=new WordBankAdapter(e());
        resultItems=new ArrayList<>();
        wordBeans=new ArrayList<>();
        dbHelper.open();
        // Reads by fixed column index: id, name, four options, description, image name, answered
        // flag (0–8). Changing the query's column order breaks every read below.
        Cursor cursor=dbHelper.queryTable(category);
        // An empty cursor leaves both lists empty and the score at 0.
        if(cursor.moveToFirst()){
            do {
                ResultItem item=new ResultItem();
                item.id=cursor.getInt(0);
                item.name=cursor.getString(1);
                item.option1=cursor.getString(2);
                item.option2=cursor.getString(3);
                item.option3=cursor.getString(4);
                item.option4=cursor.getString(5);
                item.description=cursor.getString(6);
                item.imageName=cursor.getString(7);
                item.answered=cursor.getInt(8);
                // Only a 0 counts as unanswered. Any other value counts as answered, so 10 rows
                // with three zeros show 3.
                if(cursor.getInt(8)==0)
                    ++unanswered;
                resultItems.add(item);
            }while (cursor.moveToNext());
        }
        // All reads from the cursor must finish before this close.
        dbHelper.dbHelper.close();


        // One Section per item, in the same order, so index i matches in both lists. Options keep
        // their order 1 to 4.
        for(int i=0;i<resultItems.size();++i)
        {
            Section wd=new Section();
            wd.name=resultItems.get(i).name;
            ArrayList<String> options=new ArrayList<>();
            options.add(resultItems.get(i).option1);
            options.add(resultItems.get(i).option2);
            options.add(resultItems.get(i).option3);
            options.add(resultItems.get(i).option4);
            wd.items=options;
            wd.description=resultItems.get(i).description;
            wd.imageName=resultItems.get(i).imageName;
            wordBeans.add(wd);

        }


        resultAdapter=new ResultAdapter(e(),resultItems,"");

        resultAdapter.listener = new ItemClickHandler(this);
        resultList.setAdapter(resultAdapter);

        // Shows the unanswered count, not a count of correct answers.
        scoreText.setText(String.valueOf(unanswered));
        return view;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        if (i != null) {
            // If no "param1" value is stored, category is null when queryTable runs.
            category = i.getString("param1");
        }
    }
    @Override
    public void x() {
        I = true;
    }
    @Override
    public void a(Context context) {
        super.a(context);
    }

}
