#!/bin/bash
# Runs the command-line tool (hk.com.calmelia.veltelix.Main <mode> <user> <password> <file>) in the
# install folder 001_hk/, with stubs/bin first on PATH. Another class: CLASS=hk.com.calmelia.veltelix.RIMaintenance
ROOT=$(cd "$(dirname "$0")" && pwd)
export PATH="$ROOT/stubs/bin:$PATH"
CP="$ROOT/002_veltelix/target/classes:$ROOT/001_hk/target/classes:$(cat "$ROOT/001_hk/target/classpath.txt")"
cd "$ROOT/001_hk" || exit 1
# The installer laid down the empty data file; here it is made from the schema when missing.
[ -f veltelix2000.mdb ] || java -cp "$CP" installer.CreateDatabase veltelix2000.sql veltelix2000.mdb || exit 1
# The tool opens ./VELTELIX2000.mdb: Windows finds that name case-insensitively, here a link gives it.
[ -e VELTELIX2000.mdb ] || ln -sfn veltelix2000.mdb VELTELIX2000.mdb
exec java --add-exports=java.sql.rowset/com.sun.rowset=ALL-UNNAMED -cp "$CP" ${CLASS:-hk.com.calmelia.veltelix.Main} "$@"
