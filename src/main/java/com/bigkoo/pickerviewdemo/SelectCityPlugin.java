/*
 * Implements a Cordova plugin that, for the "showcityPicker" action, loads a JSON asset into a
 * country model and splits it into province, city and area lists through SelectCityUtils. It then
 * shows a three-level options picker on the UI thread. Codes from the first argument object set
 * the starting wheel positions. On confirm, the chosen province, city and area go into a
 * ResultBeen, which addLevel tags and Gson serializes back through the callback. The three lists
 * and the init indices are fields shared between execute, the picker listener and
 * initSelectOption.
 */
package com.bigkoo.pickerviewdemo;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerviewdemo.been2.AreaBeen;
import com.bigkoo.pickerviewdemo.been2.CityBeen;
import com.bigkoo.pickerviewdemo.been2.CountryBeen;
import com.bigkoo.pickerviewdemo.been2.ProvinceBeen;
import com.bigkoo.pickerviewdemo.been2.ResultBeen;
import com.bigkoo.pickerviewdemo.been2.SelectCityUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class SelectCityPlugin extends CordovaPlugin{
    /**
     * Provinces, one entry per first wheel position; the two lists below are nested in step with
     * this one.
     */
    List<ProvinceBeen> list;

    /**
     * lists.get(i) holds the cities of province i.
     */
    List<List<CityBeen>> lists;

    /**
     * listss.get(i).get(j) holds the areas of city j in province i.
     */
    List<List<List<AreaBeen>>> listss;

    public static final String CODE_G = "810000";
    public static final String CODE_A = "820000";
    public static final String CODE_T = "710000";
    SelectCityUtils utils;
    /**
     * Starting wheel indices; each is set only when a matching code is found, so otherwise it
     * keeps its earlier value (0 at first).
     */
    public int init1;
    public int init2;
    public int init3;
    @Override
    protected void pluginInitialize() {

    }

    /**
     * Despite the parameter names, each argument is matched against getCode() by linear search.
     * The province is searched first because the city search scans lists.get(init1), and the area
     * search uses both indices; e.g. a match at the third province gives init1=2, then cities come
     * from lists.get(2).
     */
    public void initSelectOption(String provinceName,String cityName,String AreaName)
    {
        if (provinceName!=null&&!provinceName.equals("")){
            int i=0;
            for (ProvinceBeen pb:list
                 ) {
                if (pb.getCode().equals(provinceName))
                {
                    this.init1=i;
                    break;
                }
                i++;
            }
        }
        if (cityName!=null&&!cityName.equals("")){
            int i=0;
            for (CityBeen cb:lists.get(init1)
                ) {
                if (cb.getCode().equals(cityName))
                {
                    this.init2=i;
                    break;
                }
                i++;
            }
        }
        if (AreaName!=null&&!AreaName.equals("")){
        int i=0;
        for (AreaBeen ab:listss.get(init1).get(init2)
        ) {
            if (ab.getCode().equals(AreaName))
            {
                this.init3=i;
                break;
            }
            i++;
        }
    }
    }

    /**
     * Tags how deep the selection goes: 0 for the literal province name shown, 1 when the city
     * code is empty, 2 when only the area code is empty, else 3. E.g. province and city set with
     * area code "" gives level 2.
     */
    public void addLevel(ResultBeen resultBeen)
    {
        if (resultBeen.getProvinceName().equals("不限"))
        {
            resultBeen.setLevel(0);
        }
        else if (resultBeen.getCityCode().equals(""))
        {
            resultBeen.setLevel(1);
        }
        else if(resultBeen.getAreaCode().equals(""))
        {
            resultBeen.setLevel(2);
        }else
        {
            resultBeen.setLevel(3);
        }
    }
    @Override
    public boolean execute(String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("showcityPicker")) {
            // The lists are rebuilt from the asset on every call, so a removal made for type "1"
            // affects only this call.
            utils= new SelectCityUtils(loadData());
            list = utils.loadprovinceList();

            lists = utils.loadCitys();

            listss = utils.loadAreas();
            // The picker must be built and shown on the UI thread; execute returns before the user
            // picks, and the result arrives later through callbackContext.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String provinceName=args.getJSONObject(0).getString("ProvinceCode");
                        String cityName=args.getJSONObject(0).getString("CityCode");
                        String AreaName=args.getJSONObject(0).getString("AreaCode");
                        // Dropping index 0 from all three lists together keeps them aligned. This
                        // happens before initSelectOption, so the found indices refer to the
                        // trimmed lists.
                        if(args.getJSONObject(0).getString("type").equals("1"))
                        {
                            list.remove(0);
                            lists.remove(0);
                            listss.remove(0);
                        }
                        initSelectOption(provinceName,cityName,AreaName);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(cordova.getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            ResultBeen resultBeen=new ResultBeen();
                            // options1 to options3 index the same nested lists passed to
                            // setPicker, so these lookups mirror that nesting.
                            ProvinceBeen provinceBeen=list.get(options1);
                            resultBeen.setProvinceName(provinceBeen.getName());
                            resultBeen.setProvinceCode(provinceBeen.getCode());
                            CityBeen cityBeen=lists.get(options1).get(options2);
                            resultBeen.setCityName(cityBeen.getName());
                            resultBeen.setCityCode(cityBeen.getCode());
                            AreaBeen areaBeen=listss.get(options1).get(options2).get(options3);
                            resultBeen.setAreaName(areaBeen.getName());
                            resultBeen.setAreaCode(areaBeen.getCode());
                            addLevel(resultBeen);
                            Gson gson = new Gson();
                            String resultBeenj=gson.toJson(resultBeen);
                            callbackContext.success(resultBeenj);

                        }

                    }).setDividerColor(Color.GRAY)
                            .setTextColorCenter(0xFF50618F)
                            .setTitleColor(0xFF000000)
                            .setSubmitColor(0xFF000000)
                            .setCancelColor(0xFF000000)
                            .setContentTextSize(17)
                            .setOutSideCancelable(false)
                            .build();
                    pvOptions.setPicker(list,lists,listss);//三级选择器


                    // Uses the indices found by initSelectOption.
                    pvOptions.setSelectOptions(init1, init2,init3);

                    pvOptions.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {

                        }
                    });
                    pvOptions.show();
                }

            });

        }
        // Returns true for every action, though only showcityPicker does any work.
        return true;
    }
    public CountryBeen loadData(){
        CountryBeen countryBeen = null;
        InputStream inputStream = null;
        try {
            // The buffer is sized by available() and decoded with the platform default charset. On
            // IOException the error is logged and null is returned to SelectCityUtils.
            inputStream = cordova.getActivity().getAssets().open("www/dis2.txt");

            int lenght = 0;
            lenght = inputStream.available();
            byte[]buffer = new byte[lenght];
            inputStream.read(buffer);
            String result = new String(buffer);
            Gson gson = new Gson();
            countryBeen = gson.fromJson(result, CountryBeen.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return countryBeen;
    }
}
