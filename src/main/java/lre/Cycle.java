package lre;

import java.awt.geom.Point2D;

/**
 * One cycle of an amplification profile: a node of the doubly linked list that LREanalyzer builds,
 * holding the cycle's read and the points derived from it.
 */
public class Cycle {

    public int cycNum;
    public double cF; //fluorescence read of this cycle
    public Cycle prevCycle;
    public Cycle nextCycle;
    /**
     * These point fields may stay null until LREanalyzer.iniProfile fills them, and cycle 0 never
     * gets any.
     */
    public Point2D.Double cycNumFc; //cycle number vs. Fc
    public Point2D.Double cFcE; //Fc vs. cycle efficiency (Ec)
    public Point2D.Double cFoF; //cycle number vs. the target fluorescence (Fo) this cycle gives
    public Point2D.Double cycNumPrdFc; //cycle number vs. predicted Fc

    /**
     * Creates a cycle and links it after prevCycle.
     */
    public Cycle(int cycNum, double cF, Cycle prevCycle){
        this.cycNum = cycNum;
        this.cF = cF;
        this.prevCycle = prevCycle;
        // Links both ways. The head of the list is the cycle whose prevCycle is null.
        if(prevCycle != null)
            prevCycle.nextCycle = this;
    }
}
