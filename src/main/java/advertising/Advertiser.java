package advertising;

/**
 * Plain stand-in for the advertiser that makes a device enter its ota advertising mode: the
 * ota code only holds it and hands it on, and there is no advertising device here.
 */
public class Advertiser {
}
