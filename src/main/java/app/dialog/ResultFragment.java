/*
 * Loads every row of one category table into ResultItem objects, counts the rows whose answered
 * flag is 0, and shows the items in a RecyclerView with that count as the score. The category
 * comes from the "param1" argument in onCreate, which runs before onCreateView queries the table.
 * Each item is also copied into a Section holding the word, its four options, language and level,
 * and wordBeans keeps the same order as resultItems. Row taps go to an ItemClickHandler built with
 * this fragment.
 */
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

import android.support.v4.app.Fragment;

import app.adapter.ResultAdapter;
import app.model.ResultItem;
import app.model.Section;
import app.storage.WordBankAdapter;

import com.talleria.guessWhat.R;

import java.util.ArrayList;

public class ResultFragment extends Fragment {
   public String category;
    public RecyclerView resultList;
    public ResultAdapter resultAdapter;
    public WordBankAdapter dbHelper;
    public ArrayList<ResultItem> resultItems;
    public ArrayList<Section> wordBeans;
    public TextView scoreText;
    public int unanswered=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_result, container, false);

        scoreText=(TextView)view.findViewById(R.id.tv_score);
        resultList=(RecyclerView)view.findViewById(R.id.rec_result);
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The view can be created more than once for the same fragment, so the count is reset
        // here; without this, a second creation would add to the old total.
        unanswered=0;

        dbHelper=new WordBankAdapter(getActivity());
        resultItems=new ArrayList<>();
        wordBeans=new ArrayList<>();
        dbHelper.open();
        // Reads by fixed column index: id, name, four options, language, level, answered
        // flag (0–8). Changing the query's column order breaks every read below.
        Cursor cursor=dbHelper.queryTable(category);
        // An empty table skips the loop, leaving both lists empty and the score at 0.
        if(cursor.moveToFirst()){
            do {
                ResultItem item=new ResultItem();
                item.id=cursor.getInt(0);
                item.word=cursor.getString(1);
                item.hint1=cursor.getString(2);
                item.hint2=cursor.getString(3);
                item.hint3=cursor.getString(4);
                item.hint4=cursor.getString(5);
                item.language=cursor.getString(6);
                item.level=cursor.getString(7);
                item.flag=cursor.getInt(8);
                // Only flag 0 counts: for three rows flagged 0, 1 and 0, the score shown is 2.
                if(cursor.getInt(8)==0)
                    ++unanswered;
                resultItems.add(item);
            }while (cursor.moveToNext());
        }
        // The cursor is closed before the adapter's inner helper closes the database.
        cursor.close();
        dbHelper.dbHelper.close();


        // Index i in wordBeans matches index i in resultItems, because both lists are filled in
        // cursor order.
        for(int i=0;i<resultItems.size();++i)
        {
            Section wd=new Section();
            wd.name=resultItems.get(i).word;
            ArrayList<String> options=new ArrayList<>();
            options.add(resultItems.get(i).hint1);
            options.add(resultItems.get(i).hint2);
            options.add(resultItems.get(i).hint3);
            options.add(resultItems.get(i).hint4);
            wd.items=options;
            wd.language=resultItems.get(i).language;
            wd.level=resultItems.get(i).level;
            wordBeans.add(wd);

        }


        // The adapter is given resultItems, not wordBeans.
        resultAdapter=new ResultAdapter(getActivity(),resultItems,"");

        resultAdapter.listener = new ItemClickHandler(this);
        resultList.setAdapter(resultAdapter);

        scoreText.setText(String.valueOf(unanswered));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("param1");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

}
