// Stand-in for a Firebase Analytics internal (obfuscated): the measurement service (only its type is used).
package analytics;

public class MeasurementService {
}
