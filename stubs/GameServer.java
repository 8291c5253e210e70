// Stand-in for the game's server, which is not part of this project: it loads the game's
// configuration, then plays one round per request file through SlotEngine and prints it.
import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.games.leprechaunkingrmg.LeprechaunKingRMG;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.context.Context;
import com.h5g.math.util.beans.outcome.Outcome;

import java.io.File;
import java.util.Arrays;

public class GameServer {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static void main(String[] args) throws Exception {
		SlotEngine engine = MAPPER.readValue(
				GameServer.class.getResource("/leprechaunkingrmg.json"), LeprechaunKingRMG.class);
		engine.initializeEngine();
		Context context = engine.createContext();
		for (String file : args) {
			System.out.println("== " + file);
			EngineRequest request = MAPPER.readValue(new File(file), EngineRequest.class);
			request.setContext(context);
			print(engine, engine.doSpin(request));
			while (context.isFlag()) {
				print(engine, engine.doBonusSpin(request));
			}
		}
	}

	private static void print(SlotEngine engine, EngineResponse response) throws Exception {
		System.out.println("bonus choice required: " + response.isBonusChoiceRequired());
		for (SpinRecord spin : response.getSpins()) {
			System.out.println((spin.isBonus() ? "bonus spin" : "spin") + ", stops "
					+ Arrays.toString(spin.getStops()));
			byte[][] window = spin.getVisibleWindow();
			for (int row = 0; window != null && row < engine.getNumberOfStops(); row++) {
				StringBuilder line = new StringBuilder(" ");
				for (byte[] reel : window) {
					line.append(String.format(" %-7s", engine.getSymbols()[reel[row]]));
				}
				System.out.println(line);
			}
			long total = 0;
			for (Outcome outcome : spin.getOutcomes()) {
				System.out.println("  " + outcome.getClass().getSimpleName() + " "
						+ MAPPER.writeValueAsString(outcome));
				total += outcome.getCreditsValue();
			}
			System.out.println("  total credits: " + total);
		}
	}

}
