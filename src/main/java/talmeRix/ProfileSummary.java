package talmeRix;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import lre.Cycle;
import lre.LREanalyzer;

/**
 * The ProfileSummary class derives arraylists of raw and processed data from the linked list of Cycle objects
 * built for a profile, such as cycle number vs. fluorescence and fluorescence vs. reaction efficiency values.
 */
public class ProfileSummary {

    public Profile profile;
    private ArrayList<Point2D.Double> cycNumFc;
    private ArrayList<Point2D.Double> cycNumPrdFc;
    private ArrayList<Point2D.Double> cFoF;
    private ArrayList<Point2D.Double> cFcE;
    private ArrayList<Point2D.Double> winFcEc; //LRE window Fc values
    private Cycle zeroCyc; //first cycle object
    private Cycle strCycle;
    private Cycle runner;
    private double[] lreParam;

    /**
     * Receives a profile object and stores profile data in other arraylists and derives additional profile data.
     * @param profile The profile object.
     */
    public ProfileSummary(Profile profile){
        this.profile = profile;
        // Builds the Cycle linked list for this profile; its head is the cycle-0 node that the
        // walks below start from.
        zeroCyc = LREanalyzer.iniProfile(profile);
        
        // The reference is taken once here; if the profile later gets a new array, getDeltaE,
        // getMaxE and getR2 still read this one while getLREparam reads the new one.
        lreParam = profile.getLreParam();
        cycNumFc = new ArrayList<>();

        // With no start cycle (0) only cycNumFc exists, and it stays empty; the other lists and
        // strCycle remain null.
        if(profile.getStrCycleInt() != 0)
            initializeSummary();        
    }

    /**
     * Stores Cycle objects raw and processed fluorescence information in arraylists.
     * Conceptually, the arraylists contain almost the same information as the linked list of Cycle objects.
     * winFcEc holds fluorescence and reaction efficiency for the points in the LRE window
     */
    void initializeSummary(){
        cycNumPrdFc = new ArrayList<>();
        cFoF = new ArrayList<>();
        cFcE = new ArrayList<>();
        winFcEc = new ArrayList<>(); //LRE window Fc values

        // Skips zeroCyc and stops before the last Cycle (the one with no nextCycle), so neither
        // appears in these lists.
        runner = zeroCyc.nextCycle;

        while(runner.nextCycle != null){
            cycNumFc.add(runner.cycNumFc);
            cycNumPrdFc.add(runner.cycNumPrdFc);
            cFoF.add(runner.cFoF);
            cFcE.add(runner.cFcE);

            runner = runner.nextCycle;
        }

        //starts over at cycle 0 to locate the LRE start cycle
        runner = zeroCyc;
        // Assumes a Cycle numbered strCycleInt is in the list; otherwise runner walks off the end
        // and a NullPointerException is thrown.
        while(runner.cycNum != profile.getStrCycleInt())
            runner = runner.nextCycle;

        strCycle = runner;
        // Collects lreWinSize cycles beginning at the start cycle, e.g. start 20 with size 5 gives
        // cycles 20 to 24.
        while(runner.cycNum < profile.getStrCycleInt() + profile.getLreWinSize()){
            winFcEc.add(runner.cFcE);
            runner = runner.nextCycle;
        }
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public ArrayList<Point2D.Double> getCycNumFc() {
        return cycNumFc;
    }

    public void setCycNumFc(ArrayList<Point2D.Double> cycNumFc) {
        this.cycNumFc = cycNumFc;
    }

    public ArrayList<Point2D.Double> getCycNumPrdFc() {
        return cycNumPrdFc;
    }

    public void setCycNumPrdFc(ArrayList<Point2D.Double> cycNumPrdFc) {
        this.cycNumPrdFc = cycNumPrdFc;
    }

    public ArrayList<Point2D.Double> getCFoF() {
        return cFoF;
    }

    public void setCFoF(ArrayList<Point2D.Double> cFoF) {
        this.cFoF = cFoF;
    }

    public ArrayList<Point2D.Double> getCFcE() {
        return cFcE;
    }

    public void setCFcE(ArrayList<Point2D.Double> cFcE) {
        this.cFcE = cFcE;
    }

    public Cycle getZeroCyc() {
        return zeroCyc;
    }

    public void setZeroCyc(Cycle zeroCyc) {
        this.zeroCyc = zeroCyc;
    }

    public Cycle getRunner() {
        return runner;
    }

    public void setRunner(Cycle runner) {
        this.runner = runner;
    }

    public double[] getLreParam() {
        return lreParam;
    }

    public void setLreParam(double[] lreParam) {
        this.lreParam = lreParam;
    }


    public double[] getLREparam(){
        return profile.getLreParam();
    }

    public double getDeltaE(){
        return lreParam[0];
    }

    public double getMaxE(){
        return lreParam[1];
    }

    public double getR2(){
        return lreParam[2];
    }

    public double getNonR2(){
        return profile.getNonR2();
    }

    public double getWinAvFo(){
        return profile.getWinFoAv();
    }

    public double getWinAvFoCV(){
        return profile.getWinFoCV();
    }

    public int getLreWinSize(){
        return profile.getLreWinSize();
    }

    public int getStrCycleInt(){
        return profile.getStrCycleInt();
    }

    public Cycle getStrCycle(){
        return strCycle;
    }

    public ArrayList<Point2D.Double> getFcEc(){
        return cFcE;
    }

    public ArrayList<Point2D.Double> getWinFcEc(){
        return winFcEc;
    }
}
