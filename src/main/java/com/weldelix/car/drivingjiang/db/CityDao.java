/*
 * Stores city rows in the SQLite table made by CityOpenHelper and reads them back as City objects.
 * addAllCity derives a pinyin string and its first character for each entry on insert, getCitys
 * returns every row, and searchCity matches names by substring and sorts them by first pinyin
 * character. Each method opens its own database handle and closes it before returning.
 */
package com.weldelix.car.drivingjiang.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.promeg.pinyinhelper.Pinyin;
import com.weldelix.car.drivingjiang.bean.City;
import com.weldelix.car.drivingjiang.bean.MyCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityDao {
    private final CityOpenHelper helper;

    public CityDao(Context context){
        helper = new CityOpenHelper(context);
    }

    public void addAllCity(List<MyCity.DataBean> cities){
        // No transaction wraps the loop, so each insert commits on its own.
        SQLiteDatabase db = helper.getWritableDatabase();
        // One ContentValues is reused for every row, which is why it is cleared after each pass.
        ContentValues values = new ContentValues();
        for (int i = 0; i < cities.size(); i++) {
            try {
                // If the converted text is "abc", firstPY becomes "a"; an empty result makes
                // substring throw, and the catch below skips that city without inserting it.
                String pinyin = Pinyin.toPinyin(cities.get(i).getRegion_name(),"");
                values.put("city_id",cities.get(i).getId());
                values.put("parent_id",cities.get(i).getParent_id());
                values.put("region_id",cities.get(i).getRegion_id());
                values.put("region_name",cities.get(i).getRegion_name());
                values.put("firstPY",pinyin.substring(0,1));
                values.put("pinyin",pinyin);
                db.insert("City",null,values);
            }catch (Exception e) {

            }
            // Runs even after a skipped row, so leftover values from a failed entry never leak
            // into the next insert.
            values.clear();
        }
        db.close();
    }

    public List<City> getCitys(){
        List<City> list  = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Reads every row with no ordering, so the list follows the table's stored order.
        Cursor c = db.rawQuery("select * from City", null);
        while (c.moveToNext()){
            int city_idIndex = c.getColumnIndex("city_id");
            int city_id = c.getInt(city_idIndex);
            int parent_idIndex = c.getColumnIndex("parent_id");
            int parent_id = c.getInt(parent_idIndex);
            int region_idIndex = c.getColumnIndex("region_id");
            int region_id = c.getInt(region_idIndex);
            int region_nameIndex = c.getColumnIndex("region_name");
            String region_name = c.getString(region_nameIndex);
            int firstPYIndex = c.getColumnIndex("firstPY");
            String firstPY= c.getString(firstPYIndex);
            int pinyinIndex = c.getColumnIndex("pinyin");
            String pinyin = c.getString(pinyinIndex);
            // Uses the six-argument constructor, so all stored columns are filled, unlike
            // searchCity.
            City bean =new City(city_id,parent_id,region_id,region_name,pinyin,firstPY);
            list.add(bean);
        }
        c.close();
        db.close();
        return list;
    }
    public List<City> searchCity(String keyword) {
        // The keyword is bound as a parameter, but % and _ inside it still act as LIKE wildcards;
        // a null keyword becomes the text "%null%".
        String sql = "select * from City where region_name like ? ";
        SQLiteDatabase db = helper.getReadableDatabase();
        //进行查询
        Cursor cursor = db.rawQuery(sql, new String[]{"%"+keyword+"%"});
        //创建集合
        List<City> result = new ArrayList<>();
        //遍历游标
        while (cursor.moveToNext()) {
            String region_name = cursor.getString(cursor.getColumnIndex("region_name"));
            String firstPY = cursor.getString(cursor.getColumnIndex("firstPY"));
            String pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
            int code = cursor.getInt(cursor.getColumnIndex("city_id"));
            // The four-argument constructor fills only the name, both pinyin fields and city_id.
            City city = new City(region_name, firstPY, pinyin, code);
            //将Bean类对象添加到集合中
            result.add(city);
        }
        //关闭游标和数据库
        cursor.close();
        db.close();
        //排序后返回集合
        CityComparator comparator = new CityComparator();
        // Collections.sort is stable, so cities sharing a first letter keep the order the query
        // returned.
        Collections.sort(result, comparator);
        return result;
    }
    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City lhs, City rhs) {
            // Compares only the first character, case-sensitively, so uppercase letters sort
            // before lowercase; an empty pinyin throws here.
            String a =lhs.getPinyin().substring(0,1);
            String b =rhs.getPinyin().substring(0,1);
            //按照首字母进行升序排列
            return a.compareTo(b);
        }
    }
}
