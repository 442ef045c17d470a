/*
 * Filters the shared section map by price band and by how many consecutive seats a section can
 * offer, and builds the list of matching sections. setData computes each section's price range,
 * splits the overall minimum-to-maximum span into three bands and starts with all prices active.
 * setPriceRange, setConsecutiveSeatsCount and resetFilters change the criteria, rebuild the list
 * and notify the single listener. Rebuilding marks each section and its map path as in or out of
 * the filter, so setSVGPathDataHashMap must have supplied the paths first. One shared instance is
 * created lazily.
 */
package com.zalverix.mavs.ticketing.models;

import com.zalverix.mavs.activities.homeactivity.HomeActivityV2;
import com.zalverix.mavs.ticketing.TXPathData;
import com.zalverix.mavs.ticketing.events.IFilterEvent;
import com.zalverix.mavs.ticketing.models.dataobjects.TXSectionsListDO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class TXFilterModel {
    public boolean getIsFilterApplied() {
        // Counts as applied when any price band is chosen or more than one consecutive seat is
        // required, even if the chosen bands together cover every price.
        return ((priceRangeIndicesList.size() > 0) || (consecutiveSeatsCount > 1));
    }

    /**
     * Bounds are compared inclusively by isInFilter and are in whole price units.
     */
    public static class TXPriceRange{
        int minPrice;
        int maxPrice;

        public TXPriceRange(int minPrice, int maxPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
        }
    }
    /**
     * Start values chosen so the first positive section price becomes the minimum.
     */
    int minPrice = Integer.MAX_VALUE;
    int maxPrice = 0;
    /**
     * A section passes only if its longest run of adjacent seats is at least this.
     */
    int consecutiveSeatsCount = 1;
    IFilterEvent listener;
    ArrayList<TXPriceRange> defaultPriceRanges;
    ArrayList<TXPriceRange> currentPriceRange = new ArrayList<>();
    ArrayList<Integer> priceRangeIndicesList = new ArrayList<>();
    ArrayList<TXSectionsListDO> sectionsDOList = new ArrayList<>();
    HashMap<String,TXPathData> pathDataHashMap;
    HashMap<String,Integer> sectionsListHashMap;
    TreeMap<String,TXSectionData> sectionsDataMap;
    TXPriceRange allSelectedPriceRange; //will be added to currentPriceRange if user selects nothing for price range.
    static TXFilterModel instance;
    public static TXFilterModel getInstance(){
        if (instance == null){
            instance = new TXFilterModel();
        }
        return instance;
    }
    private TXFilterModel(){
    }

    public void addListener(final IFilterEvent listener){
        this.listener = listener;
    }

    void sortMinMaxPrice(){
        // Only sections with a positive minimum price count toward the lowest price, so sections
        // without prices do not pull it to zero. With no priced section it returns early, leaving
        // defaultPriceRanges empty and allSelectedPriceRange unchanged.
        minPrice = Integer.MAX_VALUE;
        int maxPrice = 0;
        for (Map.Entry<String,TXSectionData> sectionData : sectionsDataMap.entrySet()) {
            TXSectionData sectionData1 = sectionData.getValue();
            if (sectionData1.getMinPrice() > 0 && sectionData1.getMinPrice() < minPrice){
                minPrice = sectionData1.getMinPrice();
            }
            if (sectionData1.getMaxPrice() > maxPrice){
                maxPrice = sectionData1.getMaxPrice();
            }
        }

        if (maxPrice == 0 && minPrice == Integer.MAX_VALUE) return;
        defaultPriceRanges = new ArrayList<>();

        // The outer bands each take 30 percent of the span and the middle band the rest, e.g. min
        // 50 and max 250 give offset 200, portion 60 and bands 50-110, 110-190 and 190-250;
        // neighbouring bands share their boundary price.
        int offset = maxPrice - minPrice;
        int portion = (int) (offset * 0.3f);
        int range1Max = minPrice + portion;
        int range3Min = maxPrice - portion;

        TXPriceRange range1 = new TXPriceRange(minPrice,range1Max);
        TXPriceRange range2 = new TXPriceRange(range1Max,range3Min);
        TXPriceRange range3 = new TXPriceRange(range3Min,maxPrice);
        allSelectedPriceRange = new TXPriceRange(minPrice,maxPrice);
        defaultPriceRanges.add(range1);
        defaultPriceRanges.add(range2);
        defaultPriceRanges.add(range3);
    }
    public void setConsecutiveSeatsCount(int count){
        consecutiveSeatsCount = count;
        // Without bands the count is stored but the list is neither rebuilt nor announced.
        if (defaultPriceRanges.size() == 0) return;
        updateSectionDataList();
        dispatchEvent();
    }

    void dispatchEvent(){
        if (listener != null){
            listener.onFilterUpdated();
        }
    }
    public int getConsecutiveSeatsCount(){
        return consecutiveSeatsCount;
    }
    //it will receive index of selected price ranges from defaultPriceRanges array.
    //none or all three selected means all prices; two adjacent ranges are merged into one, otherwise both are kept.
    public void setPriceRange(ArrayList<Integer> priceRangeIndicesList){
        this.priceRangeIndicesList = priceRangeIndicesList;
        currentPriceRange = new ArrayList<>();

        // Without bands the selection is stored, currentPriceRange stays empty and nothing is
        // rebuilt.
        if (defaultPriceRanges.size() == 0) return;
        if(priceRangeIndicesList.size() == 0 || priceRangeIndicesList.size() == 3){
            currentPriceRange.add(allSelectedPriceRange);
        }else  if(priceRangeIndicesList.size() == 1){
            //a single range is selected
            currentPriceRange.add(defaultPriceRanges.get(priceRangeIndicesList.get(0)));
        }else{
            int maxOfFirst = defaultPriceRanges.get(priceRangeIndicesList.get(0)).maxPrice;
            int minOftheLast = defaultPriceRanges.get(priceRangeIndicesList.get(1)).minPrice;
            // With bands 50-110, 110-190 and 190-250, picking 0 and 1 merges into one 50-190 range
            // because the first band's max equals the second's min, while picking 0 and 2 keeps
            // 50-110 and 190-250 apart.
            if (defaultPriceRanges.get(priceRangeIndicesList.get(0)).maxPrice == defaultPriceRanges.get(priceRangeIndicesList.get(1)).minPrice){
                TXPriceRange finalRange = new TXPriceRange(defaultPriceRanges.get(priceRangeIndicesList.get(0)).minPrice,defaultPriceRanges.get(priceRangeIndicesList.get(1)).maxPrice);
                currentPriceRange.add(finalRange);
            }else{
                currentPriceRange.add(defaultPriceRanges.get(priceRangeIndicesList.get(0)));
                currentPriceRange.add(defaultPriceRanges.get(priceRangeIndicesList.get(1)));
            }
        }
        updateSectionDataList();
        dispatchEvent();
    }

    public ArrayList<Integer> getPriceRange(){
        return priceRangeIndicesList;
    }

    /**
     * Formats each active range as $min-$max, comma-joined after From, e.g. From $50-$110,
     * $190-$250; a null range, as when no priced section existed, yields an empty string.
     */
    public String getPriceRangeText(){
        String val = "";
        for (int i=0;i<currentPriceRange.size();i++){
            TXPriceRange priceRange = currentPriceRange.get(i);
            if (priceRange == null) return "";
            val = val + "$" + Integer.toString(priceRange.minPrice) + "-$" + Integer.toString(priceRange.maxPrice);
            if (i<currentPriceRange.size()-1){
                val = val + ", ";
            }
        }
        val = "From " + val;
        return val;
    }

    /**
     * Loads the section map from the home activity's ticket, lets each section compute its price
     * range, derives the bands and resets the active range to all prices. consecutiveSeatsCount
     * and priceRangeIndicesList are kept, so an earlier seat-count filter still applies to the
     * rebuilt list.
     */
    public void setData(){
        defaultPriceRanges = new ArrayList<>();
        sectionsDataMap = HomeActivityV2.Companion.getTicket().getSectionData();
        for (Map.Entry<String,TXSectionData> sectionData : sectionsDataMap.entrySet()) {
            TXSectionData sectionData1 = sectionData.getValue();
            sectionData1.calculatePriceRange();
        }
        sortMinMaxPrice();
        currentPriceRange = new ArrayList<>();
        currentPriceRange.add(allSelectedPriceRange);
        updateSectionDataList();
    }

    boolean isInFilter(final TXSectionData sectionData){
        // An empty or three-entry range list accepts any price; otherwise a section passes when
        // its minimum price lies inside any active range, and in every case it must also offer
        // enough consecutive seats. E.g. with range 50-110 and two seats required, a section from
        // 60 whose best run is three seats passes.
        if (currentPriceRange.size() == 0 || currentPriceRange.size() == 3) return true;
        boolean retVal = false;
        for (int i=0;i<currentPriceRange.size();i++){
            if (sectionData.getMinPrice() >= currentPriceRange.get(i).minPrice && sectionData.getMinPrice() <= currentPriceRange.get(i).maxPrice){
                retVal = true;
            }

        }
        int maxConsecutive = sectionData.getMaxConsecutiveSeatsCount();
        retVal = (maxConsecutive >= consecutiveSeatsCount)?retVal:false;

        return retVal;
    }

    public void updateSectionDataList(){
        // Rebuilds from scratch, skipping sections missing from either map or disabled. Each
        // remaining section gets its in-filter flag and an index in sectionsListHashMap, but only
        // in-range ones are appended to sectionsDOList; the index is the list size at that moment,
        // so an out-of-range section shares the index of the next in-range one.
        sectionsListHashMap = new HashMap<>();
        sectionsDOList = new ArrayList<>();
        Set<String> allSections = getSectionData().keySet();
        for (String sectionNumber : allSections){
            if (sectionsDataMap.get(sectionNumber) == null || pathDataHashMap.get(sectionNumber) == null) continue;
            if (!sectionsDataMap.get(sectionNumber).getIsEnabled()) continue;
            boolean isInRange = isInFilter(sectionsDataMap.get(sectionNumber));
            pathDataHashMap.get(sectionNumber).setIsInFilter(isInRange);
            sectionsDataMap.get(sectionNumber).setIsInFilter(isInRange);
            TXSectionsListDO listObject = addSectionIntoList(sectionNumber);
            if (listObject != null) {
                sectionsListHashMap.put(sectionNumber, sectionsDOList.size());
                if (pathDataHashMap != null) pathDataHashMap.get(sectionNumber).setEnabled(true);
                if (isInRange) sectionsDOList.add(listObject);
            }
        }
        // The empty-result callback fires only when price bands were chosen; an empty list caused
        // by the seat-count filter alone does not trigger it.
        if (priceRangeIndicesList.size() > 0 && sectionsDOList.size() == 0){
            if (listener != null) listener.onFilterEmpty();
        }
    }

    TXSectionsListDO addSectionIntoList(String sectionNumber){
        // Passes the section number twice, the minimum price and available seat count as text, and
        // the section's panoId.
        String imageUrl = "";
        if (sectionsDataMap.get(sectionNumber)!=null){
            imageUrl = sectionsDataMap.get(sectionNumber).panoId;
        }
        TXSectionsListDO listObject = new TXSectionsListDO(sectionNumber, String.valueOf(sectionsDataMap.get(sectionNumber).getMinPrice()), sectionNumber, String.valueOf(sectionsDataMap.get(sectionNumber).getAvailabeSeatsCount()),imageUrl);
        return listObject;
    }

    public TreeMap<String, TXSectionData> getSectionData(){
        // Returns the live map that setData took from the ticket.
        return sectionsDataMap;
    }
    public  ArrayList<TXSectionsListDO> getSectionsDOList(){
        return sectionsDOList;
    }
    public HashMap<String, Integer> getSectionsListHashMap(){
        return sectionsListHashMap;
    }

    public void setSVGPathDataHashMap(HashMap<String, TXPathData> hash){
        pathDataHashMap = hash;
    }

    public int getActiveSectionsCount(){
        if (sectionsDOList == null) return 0;
        return sectionsDOList.size();
    }

    public void resetFilters(){
        // Returns to all prices and single seats, then rebuilds and notifies; the computed bands
        // are kept.
        consecutiveSeatsCount = 1;

        currentPriceRange = new ArrayList<>();
        currentPriceRange.add(allSelectedPriceRange);

        priceRangeIndicesList = new ArrayList<>();
        updateSectionDataList();
        dispatchEvent();
    }
}
