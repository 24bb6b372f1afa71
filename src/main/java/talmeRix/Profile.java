package talmeRix;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * The Profile class collects all of the important analysis information for an amplification curve.
 * Provides methods for accessing and printing information specific to an amplification plot (Fc vs. cycle #).
 */
public class Profile {

    private Boolean isAvProfile = false;
    private ArrayList<Double> cF; //fluorescence values from a single data profile
    /**
     * Left at 0 until set; ProfileSummary treats 0 as having no LRE start cycle and skips building
     * its window data.
     */
    private int strCycleInt;
    private int lreWinSize;
    private double[] lreParam; //values: slope of fit line (deltaE), y-intercept (maxE), RSQ
    private double winFoAv; //average fluorescence from selected window
    private double winFoCV; //coefficient of variation of fluorescence from selected window
    private double nonR2;
    
    public Profile(ArrayList<Double> cF){
        this.cF = cF;
    }

    public void setIsAvProfile() {
        isAvProfile = true;
    }

    public Boolean getIsAvProfile() {
        return isAvProfile;
    }

    public ArrayList<Double> getFcReads(){
        return cF;
    }
    
    public void setStrCycleInt(int strCycleInt){
        this.strCycleInt = strCycleInt;
    }

    public int getStrCycleInt(){
        return strCycleInt;
    }
    
    public void setLreWinSize(int lreWinSize){
        this.lreWinSize = lreWinSize;
    }

    public int getLreWinSize(){
        return lreWinSize;
    }

    /**
     * Stores the array itself; ProfileSummary reads indexes 0 to 2, so it needs at least three
     * entries.
     */
    public void setLreParam(double[] lreParam){
        this.lreParam = lreParam;
    }

    public double[] getLreParam(){
        return lreParam;
    }

    public void setWinFoAv(double winFoAv){
        this.winFoAv = winFoAv;
    }
    
    public double getWinFoAv(){
        return winFoAv;
    }
    
    public void setWinFoCV(double winFoCV){
        this.winFoCV = winFoCV;
    }

    public double getWinFoCV(){
        return winFoCV;
    }

    public void setNonR2(double nR2){
        nonR2 = nR2;
    }

    public double getNonR2(){
        return nonR2;
    }

    @Override
    public String toString(){
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        
        // winFoCV is kept as a fraction and shown as a percent with at most two decimals in the
        // default locale, e.g. 0.01234 gives "FoCV= 1.23%"; averaged profiles get an "Av. "
        // prefix.
        if(isAvProfile)
            return "Av. FoCV= " + nf.format(winFoCV*100) + "%";
        else
            return "FoCV= " + nf.format(winFoCV*100) + "%";
    }

}
